// Stand-in for Matisse's PicassoEngine (com.zhihu.android:matisse, not served): the system picker shows the
// thumbnails itself, so it loads none.
package com.zhihu.matisse.engine.impl;

public class PicassoEngine {
}
