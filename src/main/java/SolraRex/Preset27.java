package SolraRex;

class Preset27 extends BaseConfig {
	public Preset27 () {
		// Configures this preset with 27, 4 and false, then sets depth to 3.
		this.configure(27, 4, false);
		this.depth = 3;
	}
}
