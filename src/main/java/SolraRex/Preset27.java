package SolraRex;

class Preset27 extends TypedValue {
	public Preset27 () {
		// Configures this preset with 27, 4 and false, then sets indent to 3.
		this.init(27, 4, false);
		this.indent = 3;
	}
}
