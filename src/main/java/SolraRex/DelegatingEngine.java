/*
 * Passes calls straight through to a CoreEngine held in a field. Only init and advance add steps
 * of their own. init replaces the held engine with a fresh one before initializing it, so state
 * from earlier calls is dropped. reset resets only the current engine's configuration. advance
 * steps the engine and then returns its parameters, fetched with a true flag.
 */
package SolraRex;

public class DelegatingEngine
  implements Engine
{
  CoreEngine engine = new CoreEngine();

  @Override
  public void init(EcParameters Parms)
    throws InvalidParameterException
  {
    // A new engine is built even though the field initializer already made one, so each init
    // starts from an untouched CoreEngine.
    this.engine = new CoreEngine();
    this.engine.init(Parms);
  }

  @Override
  public void reset() {
    this.engine.getConfig().reset();
  }

  @Override
  public EcParameters getConfig() {
    return this.engine.getConfig();
  }

  public EcParameters advance(int Flags) throws InvalidParameterException
  {
    this.engine.advance(Flags);
    // The parameters are read after advance, so the returned value reflects the step just taken.
    return this.engine.getParameters(true);
  }

  @Override
  public void select(int Id) {
    this.engine.select(Id);
  }

  @Override
  public byte[] process(byte[] Data)
    throws InvalidParameterException
  {
    return this.engine.process(Data);
  }

  @Override
  public boolean verify(byte[] Signature, byte[] Data) throws InvalidParameterException
  {
    return this.engine.verify(Signature, Data);
  }

  @Override
  public byte[] transform(byte[] Id, boolean VersionByte, byte[] Iv)
    throws InvalidParameterException
  {
    return this.engine.transform(Id, VersionByte, Iv);
  }

  @Override
  public boolean verifyWithFlag(byte[] Signature, byte[] Data, boolean F2m, byte[] Timestamp)
    throws InvalidParameterException
  {
    return this.engine.verifyWithFlag(Signature, Data, F2m, Timestamp);
  }

  @Override
  public byte[] derive(EcParameters Key, int SequenceLen, byte[] Xi, byte[] Pk, byte[] EncryptEngine)
    throws InvalidParameterException
  {
    return this.engine.derive(Key, SequenceLen, Xi, Pk, EncryptEngine);
  }

  @Override
  public byte[] deriveWithLabel(EcParameters Parms, String SequenceLen, byte[] Seed, byte[] Method_pkt, byte[] Nro_pkt, byte[] Display, byte[] EncryptEngine)
    throws InvalidParameterException
  {
    return this.engine.deriveWithLabel(Parms, SequenceLen, Seed, Method_pkt, Nro_pkt, Display, EncryptEngine);
  }
}
