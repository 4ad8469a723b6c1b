package androidx.room

/** What schema validation found: valid, or the expected and found schema. */
typealias G_2 = RoomOpenDelegate.ValidationResult
