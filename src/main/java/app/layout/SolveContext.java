package app.layout;

/**
 * What a {@link BoundsSolver} runs with: the settings and the step budget of its searches.
 */
class SolveContext {

	private final Config config;
	/**
	 * The step budget of the searches, held as given.
	 */
	private final long limits;

	SolveContext(Config config, long limits) {
		this.config = config;
		this.limits = limits;
	}

	Config getConfig() {
		return config;
	}

	long getLimits() {
		return limits;
	}
}
