package SolraRex;

public class FeedConfig extends AbstractPacket {
	
	private int limit = 0;
	
	private int offset = 0;
	
	private int retries = 0;
	
	private int timeout = 0;
	
	private Feed feed = null;
	
	public boolean enabled = false;
	
	/**
	 * <p>
	 * Create a new FeedConfig instance.
	 * </p>
	 */
	public FeedConfig() {
		// Every instance starts with its own feed named "feed".
		feed = new Feed();
		feed.setName("feed");
	}
	
	/**
	 * <p>
	 * Provides access to the feed.
	 * </p>
	 * 
	 * @return the feed
	 */
	public Feed getFeed() {
		return feed;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		FeedConfig copy = (FeedConfig) super.clone();
		copy.feed = (Feed) feed.clone();
		return copy;
	}
}
