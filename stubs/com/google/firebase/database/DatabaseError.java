// Stand-in for the Firebase Realtime Database (not served here): the in-memory database never
// cancels a read, so nothing creates one; it exists for onCancelled and its message.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
