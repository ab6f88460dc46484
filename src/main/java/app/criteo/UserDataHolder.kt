/*
 * Keeps one Criteo UserData in an atomic reference, which is read and replaced through either the
 * property or the exposed field.
 */
package app.criteo

import com.criteo.publisher.context.UserData
import java.util.concurrent.atomic.AtomicReference

class UserDataHolder() {

    @JvmField
    val valueRef = AtomicReference(UserData())

    var userData: UserData
        get() = valueRef.get()
        set(userData) {
            valueRef.set(userData)
        }
}
