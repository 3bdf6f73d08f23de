/*
 * Declares an empty interface with no methods, so it defines no network requests.
 */
package com.dalbeto.dangjian.mvp.model.api.service;

public interface CommonService {
}
