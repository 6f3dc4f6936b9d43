/*
 * Carries a single order id, held as a string.
 */
package com.selririx.entity;

public class NewOrderEntity {
	private String newOrderId;

	public String getNewOrderId() {
		return newOrderId;
	}

	public void setNewOrderId(String newOrderId) {
		this.newOrderId = newOrderId;
	}
}
