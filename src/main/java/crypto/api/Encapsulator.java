package crypto.api;

import kem.EncapsulationResult;

import keyspec.PublicKeyParams;

public interface Encapsulator {
    /**
     * Produces an encapsulation result from the given public key parameters.
     */
    EncapsulationResult encapsulate(PublicKeyParams params);
}
