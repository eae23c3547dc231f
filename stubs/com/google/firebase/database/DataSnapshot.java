// Stand-in for a Firebase Realtime Database child as read (see FirebaseDatabase).
package com.google.firebase.database;

public class DataSnapshot {
	
	private final String key;
	private final Object value;
	
	DataSnapshot(String key, Object value) {
		this.key = key;
		this.value = value;
	}
	
	public String getKey() {
		return key;
	}
	
	@SuppressWarnings("unchecked")
	public <T> T getValue(GenericTypeIndicator<T> type) {
		return (T) value;
	}
}
