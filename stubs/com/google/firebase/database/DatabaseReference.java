// Stand-in for a node of the Firebase Realtime Database (see FirebaseDatabase): it keeps its
// children in key order and tells its child listeners when one is written.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
	
	private final FirebaseDatabase database;
	private final String path;
	private final TreeMap<String, Object> children = new TreeMap<>();
	private final List<ChildEventListener> listeners = new ArrayList<>();
	
	DatabaseReference(FirebaseDatabase database, String path) {
		this.database = database;
		this.path = path;
	}
	
	public ChildEventListener addChildEventListener(ChildEventListener listener) {
		listeners.add(listener);
		for (Map.Entry<String, Object> child : children.entrySet()) {
			listener.onChildAdded(new DataSnapshot(child.getValue()), children.lowerKey(child.getKey()));
		}
		return listener;
	}
	
	public void removeEventListener(ChildEventListener listener) {
		listeners.remove(listener);
	}
	
	public DatabaseReference child(String key) {
		return database.getReference(path + "/" + key);
	}
	
	// Writes this node's value into its parent, as another client or the console would.
	public void setValue(Object value) {
		int slash = path.lastIndexOf('/');
		database.getReference(path.substring(0, slash)).write(path.substring(slash + 1), value);
	}
	
	private void write(String key, Object value) {
		boolean changed = children.containsKey(key);
		children.put(key, value);
		DataSnapshot snapshot = new DataSnapshot(value);
		// Listeners run at once on the writing thread; Firebase posts child events to the main
		// thread.
		for (ChildEventListener listener : new ArrayList<>(listeners)) {
			if (changed) {
				listener.onChildChanged(snapshot, children.lowerKey(key));
			}
			else {
				listener.onChildAdded(snapshot, children.lowerKey(key));
			}
		}
	}
}
