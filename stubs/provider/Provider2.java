// Bridge: Dagger's dagger.internal.Provider under the made-up name that the bundled copies of Dagger's DoubleCheck and InstanceFactory (inject/scoped, util/holder) implement.
package provider;

public interface Provider2 extends dagger.internal.Provider<Object> {}
