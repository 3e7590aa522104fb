package bike.keys;

import crypto.bike.BikeRing;

public final class BikeParams {
    /**
     * Each set pairs a name with its block length. Every construction, these three included, also
     * builds a BikeRing of that length.
     */
    public static final BikeParams BIKE128 = new BikeParams("bike128", 12323);
    public static final BikeParams BIKE192 = new BikeParams("bike192", 24659);
    public static final BikeParams BIKE256 = new BikeParams("bike256", 40973);
    public final String name;
    public final int blockLength;

    public BikeParams(String str, int i) {
        this.name = str;
        this.blockLength = i;
        // Constructed for its side effects only; the instance is not kept
        new BikeRing(i);
    }
}
