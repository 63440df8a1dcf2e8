// Stand-in for the Firebase Realtime Database (not served here): the in-memory database never
// cancels a read, so nothing creates one; it exists for onCancelled's signature.
package com.google.firebase.database;

public class DatabaseError {
}
