/*
 * Koin definition that chooses an EncryptedValueCodec implementation by the device's Android API
 * level.
 */
package cz.pelvalin.fortuna.di

import android.os.Build
import app.account2.AesGcmCipher
import app.account2.EncryptedValueCodec
import app.account2.RsaCipher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EncryptedValueCodecFactory : (Scope, ParametersHolder) -> EncryptedValueCodec {
    override fun invoke(scope: Scope, params: ParametersHolder): EncryptedValueCodec =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AesGcmCipher()
        } else {
            RsaCipher(scope.get())
        }

    companion object {
        val instance = EncryptedValueCodecFactory()
    }
}
