/*
 * Holds one mutable flag, false by default, that is read and written through a getter and setter.
 */
package com.belmenex.mtxwebconnection.request;

public class QueryBuilder {

	private boolean	TEST_DATA	= false;

	public boolean isTestData() {
		return TEST_DATA;
	}

	public void setTestData(boolean testData) {
		TEST_DATA = testData;
	}
}
