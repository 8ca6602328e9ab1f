/*
 * Base for load-balancing policy providers: subclasses create balancers, name their policy and
 * parse raw configuration maps.
 */
package unnamed;

import java.util.Map;

public abstract class LoadBalancerProvider {

	public abstract LoadBalancer newLoadBalancer(LoadBalancerHelper helper);

	public abstract String getPolicyName();

	/**
	 * Identity equality, and final, so two providers are equal only when they are the same object.
	 */
	@Override
	public final boolean equals(Object o) {
		return this == o;
	}

	@Override
	public final String toString() {
		ToStringHelper toStringHelper = ObjectsHelper.toStringHelper(this);
		toStringHelper.addField(getPolicyName(), "policy");
		toStringHelper.add("priority", String.valueOf(5));
		toStringHelper.add("available", true);
		return toStringHelper.toString();
	}

	public abstract ConfigResult parseLoadBalancingConfig(Map rawLoadBalancingPolicyConfig);
}
