/* Stand-in for the Easemob chat SDK 2.x (not served here): the connection listener. */
package com.easemob;

public interface EMConnectionListener {
	void onConnected();

	void onDisconnected(int error);
}
