/*
 * Adapts an Iterator to DataCursor: getCurrent is null before the first advance and keeps the last
 * element once advance returns false.
 */
package SolraRex;

import java.util.Iterator;

class IteratorCursor implements DataCursor
{
	private Iterator m_Iterator = null;
	private Object   m_Current = null;

	IteratorCursor(Iterator it)
	{
		m_Iterator = it;
	}

	@Override
	public boolean advance() {
		if (!m_Iterator.hasNext()) return false;

		m_Current = m_Iterator.next();

		return true;
	}

	@Override
	public Object getCurrent() {
		return m_Current;
	}
}
