package androidx.appcompat.app

/** Obfuscated name of androidx.appcompat.app.AppCompatActivity. */
typealias d_2 = AppCompatActivity
