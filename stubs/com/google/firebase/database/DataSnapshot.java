// Stand-in for a Firebase Realtime Database child as read (see FirebaseDatabase).
package com.google.firebase.database;

public class DataSnapshot {
	
	private final Object value;
	
	DataSnapshot(Object value) {
		this.value = value;
	}
	
	@SuppressWarnings("unchecked")
	public <T> T getValue(GenericTypeIndicator<T> type) {
		return (T) value;
	}
}
