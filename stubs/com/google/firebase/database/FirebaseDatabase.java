// Stand-in for the Firebase Realtime Database client and its server, which can't be had here:
// one in-memory database shared by the whole process. Only the members that the app calls.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
	
	private static final FirebaseDatabase instance = new FirebaseDatabase();
	
	private final Map<String, DatabaseReference> references = new HashMap<>();
	
	public static FirebaseDatabase getInstance() {
		return instance;
	}
	
	public DatabaseReference getReference(String path) {
		DatabaseReference reference = references.get(path);
		if (reference == null) {
			reference = new DatabaseReference(this, path);
			references.put(path, reference);
		}
		return reference;
	}
}
