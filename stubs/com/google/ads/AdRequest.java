// Stand-in for the ad SDK's AdRequest: it keeps whether the request is a test one.
package com.google.ads;

public class AdRequest {
	boolean testing;

	public void setTesting(boolean testing) {
		this.testing = testing;
	}
}
