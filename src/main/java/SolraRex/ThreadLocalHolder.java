/*
 * Gives each thread its own ThreadContext slot; current returns null until a value is stored for
 * the calling thread.
 */
package SolraRex;

public final class ThreadLocalHolder {
	
	private static ThreadLocalStore store = new ThreadLocalStore();
	
	public static ThreadContext current() {
		return (ThreadContext)(store.get());
	}
	
	static class ThreadLocalStore extends ThreadLocal {
		
		private ThreadLocalStore() {}
		
		@Override
		public Object initialValue() {
			return null;
		}
		
	}
	
}
