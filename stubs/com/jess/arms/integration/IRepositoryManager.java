// Stand-in for MVPArms' IRepositoryManager (me.jessyan:arms, not served).
package com.jess.arms.integration;

public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);
}
