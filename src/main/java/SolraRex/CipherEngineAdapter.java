/*
 * Wraps a CipherState as a BlockCipherMode. The constructor first initializes the state from the
 * IV, key and numeric parameters, and then sets the initialized, block-mode and padding flags.
 * After that, each cipherBlock call hands the base class's workBlock to CipherState.process.
 */
package SolraRex;

class CipherEngineAdapter extends BlockCipherMode
{
    private CipherState cipherState;

    CipherEngineAdapter(byte[] iv, byte[] key, int i, int j, long l, int k, int tempIV) throws InvalidParameterException
    {
        super(key, 64, 64, i, j, 64);

        this.cipherState = new CipherState();

        this.cipherState.init(iv, key, l, k, tempIV);

        this.initialized = true;
        this.blockMode = true;
        this.padding = true;
    }

    @Override
    protected void cipherBlock() throws Exception
    {
        cipherState.process(this.workBlock);
    }
}
