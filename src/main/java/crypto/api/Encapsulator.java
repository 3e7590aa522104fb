/*
 * Contract that turns an asymmetric key parameter into a shared secret together with its
 * encapsulation.
 */
package crypto.api;

import org.bouncycastle.crypto.SecretWithEncapsulation;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public interface Encapsulator {
    SecretWithEncapsulation encapsulate(AsymmetricKeyParameter params);
}
