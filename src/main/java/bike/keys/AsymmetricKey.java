/*
 * Base key that stores one parameter or key object in value and passes a private flag to KeyBase.
 * Each asX accessor casts value to one expected type and throws ClassCastException if it holds
 * another.
 */
package bike.keys;

import cd.CdKey;
import crypto.hqc.HqcParameters;
import crypto.params.KeyBase;
import dd.DdKey;
import hd.HdKey;
import id.IdKey;
import ld.LdKey;
import ld.LdKeyAlt;
import nd.NdKey;

public abstract class AsymmetricKey extends KeyBase {
    public final Object value;

    /**
     * Keys built from HQC parameters are always marked private.
     */
    public AsymmetricKey(HqcParameters parameters) {
        super(true);
        this.value = parameters;
    }

    public AsymmetricKey(Object obj, boolean isPrivate) {
        super(isPrivate);
        this.value = obj;
    }

    public AsymmetricKey(boolean isPrivate, NdKey key) {
        super(isPrivate);
        this.value = key;
        // Dereferences key so that a null key fails with NullPointerException during construction.
        key.getClass();
    }

    public BikeParams asBike() {
        return (BikeParams) value;
    }

    public CdKey asCd() {
        return (CdKey) value;
    }

    public DdKey asDd() {
        return (DdKey) value;
    }

    public HqcParameters asHqc() {
        return (HqcParameters) value;
    }

    public HdKey asHd() {
        return (HdKey) value;
    }

    public IdKey asId() {
        return (IdKey) value;
    }

    public LdKey asLd() {
        return (LdKey) value;
    }

    public LdKeyAlt asLdKey() {
        return (LdKeyAlt) value;
    }

    public NdKey asNd() {
        return (NdKey) value;
    }
}
