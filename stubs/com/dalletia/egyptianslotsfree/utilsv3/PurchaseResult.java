// Stand-in for the in-app billing result: a response code (0 is success) and a message.
package com.dalletia.egyptianslotsfree.utilsv3;

public class PurchaseResult {

	private final int response;
	private final String message;

	public PurchaseResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return message + " (response " + response + ")";
	}
}
