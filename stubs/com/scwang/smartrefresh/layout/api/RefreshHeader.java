// Stand-in for SmartRefreshLayout (not served by any registry): marks a view as a pull-to-refresh header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
