/*
 * Three predefined HQC parameter sets, each built from a name and an n2 value. The name string is
 * the only state an instance retains.
 */
package crypto.hqc;

public final class HqcParameters {
    public static final HqcParameters HQC128 = new HqcParameters("hqc-128", 384);
    public static final HqcParameters HQC192 = new HqcParameters("hqc-192", 640);
    public static final HqcParameters HQC256 = new HqcParameters("hqc-256", 640);

    public final String name;

    public HqcParameters(String name, int n2) {
        this.name = name;
        Math.ceil(n2 / 128);
    }
}
