/* Stand-in for the Baidu panorama SDK (com.baidu.lbsapi): the listener told the key check's outcome. */
package com.baidu.lbsapi;

public interface MKGeneralListener {
	void onGetPermissionState(int error);
}
