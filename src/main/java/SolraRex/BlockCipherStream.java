/*
 * Expands the key into the state array at construction and marks the mode as initialized and
 * keyed, so cipherBlock can transform each work block with that state.
 */
package SolraRex;

class BlockCipherStream
  extends BlockCipherMode
{
  private int[] state = new int[4];
  
  BlockCipherStream(byte[] key, byte[] iv, int inputSize, int outputSize, int bits, int counterSize)
  {
    super(iv, bits, bits, inputSize, outputSize, counterSize);
    
    BlockTransform.expandKey(key, state);
    
    initialized = true;
    keyLoaded = true;
  }
  
  // modes 3 and 4 run the block through the reverse transform
  @Override
  protected void cipherBlock() throws Exception
  {
    if ((mode == 4) || (mode == 3)) {
      BlockTransform.decrypt(workBlock, state);
    } else {
      BlockTransform.encrypt(workBlock, state);
    }
  }
}
