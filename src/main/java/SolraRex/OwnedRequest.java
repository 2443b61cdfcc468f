package SolraRex;

/**
 * A request that is active while its owner is open.
 */
class OwnedRequest extends RequestBase implements RequestHandle
{
	private Owner owner;

	/**
	 * Call a constructor in the base class.
	 */
	public OwnedRequest(Invocation obj)
	{
		super(obj);
	}

	public void setOwner(Owner owner) 
	{
		this.owner = owner;
	}

	@Override
	protected boolean isActive() 
	{
		// The request is inactive both when no owner has been set and once the owner reports
		// closed.
		return (owner != null && !owner.isClosed());
	}
}
