/*
 * Text limit settings whose maximum length is set to 14 on construction.
 */
package SolraRex;

class TextLimitConfig extends TextLimitBase {
	
	public TextLimitConfig() {
		this.setMaxLength(14);
	}
	
}
