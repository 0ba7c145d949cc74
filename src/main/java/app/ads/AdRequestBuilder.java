package app.ads;

import com.google.android.libraries.ads.mobile.sdk.common.k_2;

import options.BuilderOption;

/** A builder for creating an {@link AdSpecification} object. */
public interface AdRequestBuilder {
	/**
	 * Builds the AdSpecification from whatever options were set.
	 */
	AdSpecification build();

	AdRequestBuilder withCommon(k_2 value);

	AdRequestBuilder withOption(BuilderOption option);

	/**
	 * enable and disable return the builder, so calls can be chained.
	 */
	AdRequestBuilder enable();

	AdRequestBuilder disable();
}
