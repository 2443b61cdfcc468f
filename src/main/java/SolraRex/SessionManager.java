package SolraRex;

import java.util.Date;

/**
 * @exclude
 * <p>
 * A helper class to manage sessions in NetSuite adapters. Takes care of reserving a session from the
 * session manager data file, acquiring a new sessionId from NetSuite, and updating the session manager
 * data file.
 */
public class SessionManager
{
	/**
	 * Stays null when the cache key is empty, making every session method a no-op.
	 */
	private SessionStore sessionStore = null;
	
	private String serverMode = "live";
	
	public SessionManager(Configuration config) throws OperationException
	{
		try
		{
			// Sessions are shared per cache key through the store file; without a SessionDirectory
			// the system temp directory is used.
			String allKey = NetSuiteProperties2.buildSessionName(config);
			String location = config.getProperty("SessionDirectory");
			if (!StringUtil.isNullOrEmpty(allKey))
			{
				if (StringUtil.isNullOrEmpty(location))
				{
					sessionStore = SessionStore.open(allKey, System.getProperty("java.io.tmpdir"), SearchParamsFactory.getStoreOptions(config));
				}
				else
				{
					sessionStore = SessionStore.open(allKey, location, SearchParamsFactory.getStoreOptions(config));
				}
			}
		}
		catch (Exception e)
		{
			// Any failure opening the keyed store falls back to the default store.
			sessionStore = SessionStore.openDefault();
		}
		// Reached with a null store when the cache key is empty and the open did not fail.
		if (sessionStore == null)
		{
			throw ErrorFactory.createMessageException(
				327683,
				"Specify the user, password, and account Id to authenticate to NetSuite. Otherwise, specify the account Id and Token credentials to authenticate.",
				ErrorCategory.DATA_SOURCE, new Object[0]);
		}
	}
	
	/**
	 * This method logs out of every session that is not in use and removes it from the session store.
	 */
	public void cleanupSessions(ConnectorRequest service, SearchResult params) throws OperationException
	{
		if (sessionStore == null)
		{
			return;
		}
		Configuration config = (Configuration) service.getAttribute("connection");
		String allKey = NetSuiteProperties2.buildSessionName(config);
		try
		{
			int sessionsMissing = 0;
			// The store is locked around every read-modify-write, since other processes share the
			// same file.
			sessionStore.lock();
			SessionStore fileHandle = sessionStore;
			SearchResult sessionRecord = fileHandle.read(allKey);
			if (sessionRecord != null)
			{
				int sessionCount = StringUtil.toInt(sessionRecord.get("sessioncount"));
				for (int i = 0; i < sessionCount; i++)
				{
					if (!StringUtil.isNullOrEmpty(sessionRecord.get("sessionid" + i)))
					{
						String sessionInUse = sessionRecord.get("inuse" + i);
						if ("false".equals(sessionInUse))
						{
							logoutCookie(service, params, (sessionRecord.get("sessionid" + i)));
							sessionRecord.remove("sessionid" + i);
							sessionRecord.remove("sessiontimeoutinminutes" + i);
							sessionRecord.remove("inuse" + i);
							sessionRecord.remove("sessionlastmodified" + i);
							sessionsMissing++;
						}
					}
				}
				// sessionsMissing can never exceed sessionCount, so this branch does not run as
				// written.
				if (sessionsMissing > sessionCount && sessionsMissing > 0)
				{
					// A session count of -1 marks the record as failed, so it is reset the next time it is loaded.
					sessionRecord.set("sessioncount", "-1");
				}
				fileHandle.write(allKey, sessionRecord);
			}
		}
		finally
		{
			sessionStore.unlock();
		}
	}
	
	/**
	 * This method releases the session that holds the given cookie: its slot gets the cache key as
	 * session id and is marked as not in use.
	 */
	public void releaseSession(String cookie, ConnectorRequest service, Configuration config, SearchResult params) throws OperationException
	{
		if (this.sessionStore == null)
		{
			return;
		}
		if (!(StringUtil.isNullOrEmpty(cookie)))
		{
			try
			{
				String allKey = NetSuiteProperties2.buildSessionName(config);
				this.sessionStore.lock();
				SearchResult sessionRecord = this.sessionStore.read(allKey);
				if (sessionRecord != null)
				{
					// Scans up to the current max session setting, not the stored session count.
					int sessionCount = NetSuiteProperties2.maxConcurrentSessions(service, config, params);
					for (int i = 0; i < sessionCount; i++)
					{
						if (cookie.equals(sessionRecord.get("sessionid" + i)))
						{
							// The slot keeps the cache key as its id, which acquireSession treats
							// as needing a fresh login and removes after use.
							sessionRecord.set("sessionid" + i, allKey);
							sessionRecord.set("inuse" + i, "false");
						}
					}
					this.sessionStore.write(allKey, sessionRecord);
				}
			}
			finally
			{
				this.sessionStore.unlock();
			}
		}
	}
	
	/**
	 * This method marks the session that holds the given cookie as idle so that it can be reused.
	 */
	public void markSessionIdle(String cookie, ConnectorRequest service, Configuration config, SearchResult params) throws OperationException
	{
		if (this.sessionStore == null)
		{
			return;
		}
		if (!(StringUtil.isNullOrEmpty(cookie)))
		{
			try
			{
				String allKey = NetSuiteProperties2.buildSessionName(config);
				this.sessionStore.lock();
				SearchResult sessionRecord = this.sessionStore.read(allKey);
				if (sessionRecord != null)
				{
					int sessionCount = NetSuiteProperties2.maxConcurrentSessions(service, config, params);
					for (int i = 0; i < sessionCount; i++)
					{
						if (cookie.equals(sessionRecord.get("sessionid" + i)))
						{
							sessionRecord.set("inuse" + i, "false");
							// Only the first slot holding the cookie is marked idle.
							break;
						}
					}
					this.sessionStore.write(allKey, sessionRecord);
				}
			}
			finally
			{
				this.sessionStore.unlock();
			}
		}
	}
	
	/**
	 * A helper method to read data from the session store.
	 */
	private static SearchResult loadSessionStore(ConnectorRequest service, String allKey, int maxSessions, SessionStore sessionStore) throws OperationException
	{
		if (sessionStore == null)
		{
			return null;
		}
		SearchResult sessionRecord = sessionStore.read(allKey);
		// A missing record or a count of -1 is replaced by an empty record with the current
		// maximum.
		if (sessionRecord == null || sessionRecord.get("sessioncount").equals("-1"))
		{
			// if null or marked as failure. Reset counts to circumvent failure.
			sessionRecord = service.newRecord();
			sessionRecord.set("sessioncount", maxSessions + "");
			sessionStore.write(allKey, sessionRecord);
		}
		return sessionRecord;
	}

	/**
	 * This public method delegates an available sessionId from list of sessions.
	 * If all sessions are taken up, the method waits until a sessionId is available.
	 */
	public String acquireSession(ConnectorRequest service, SearchResult params) throws OperationException
	{
		if (this.sessionStore == null)
		{
			return "";
		}
		Configuration config = (Configuration) service.getAttribute("connection");
		String cookie = "";
		int maxSessions = NetSuiteProperties2.maxConcurrentSessions(service, config, params);
		String allKey = NetSuiteProperties2.buildSessionName(config);
		boolean useSimpleSSO = NetSuiteProperties2.useSessions(config, params);
		SessionEntry session = null;
		if (StringUtil.isNullOrEmpty(allKey) == false)
		{
			// Defaults: 10 minutes for idle expiry and for in-use staleness; a stale timeout of 0
			// is reset to 10.
			double sessionIdleSizeInMinutes = 10;
			double sessionInUseSizeInMinutes = 10;
			if (StringUtil.isNullOrEmpty(config.getProperty("SessionTimeout")) == false &&
					StringUtil.isNumeric(config.getProperty("SessionTimeout")) == true)
			{
				sessionIdleSizeInMinutes = StringUtil.toDouble(config.getProperty("SessionTimeout"),sessionIdleSizeInMinutes);
			}
			if (StringUtil.isNullOrEmpty(config.getProperty("SessionLastmodifiedTimeout")) == false &&
					StringUtil.isNumeric(config.getProperty("SessionLastmodifiedTimeout")) == true)
			{
				sessionInUseSizeInMinutes = StringUtil.toDouble(config.getProperty("SessionLastmodifiedTimeout"),sessionInUseSizeInMinutes);
				if (sessionInUseSizeInMinutes == 0)
				{
					sessionInUseSizeInMinutes = 10;
				}
			}
			// Timeout in seconds; -1 or 0 makes waitForSession wait forever.
			int connectionTimeout = -1;
			if (StringUtil.isNullOrEmpty(config.getProperty("Timeout")) == false)
			{
				connectionTimeout = StringUtil.toInt(config.getProperty("Timeout"));
			}
			session = waitForSession(service, allKey, connectionTimeout, maxSessions, sessionStore, useSimpleSSO,
				sessionIdleSizeInMinutes, sessionInUseSizeInMinutes);
			boolean hasError = false;
			boolean isPhantomCookie = false;
			try
			{
				int sessionInValid = -1;
				// A slot holding the cache key is treated as expired, forcing a login.
				if (StringUtil.isNullOrEmpty(allKey) == false && allKey.equals(session.sessionId))
				{
					sessionInValid = -1;
				}
				else if (session.expiryTime > -1)
				{
					Date timeNow = new Date();
					Date sessionTimeout = new Date();
					sessionTimeout.setTime(session.expiryTime); // expected timeout.
					// compareTo returns 1 when the expiry is still in the future, -1 when past, 0
					// when equal.
					sessionInValid = sessionTimeout.compareTo(timeNow); // if timeout is valid, sessionInValid = 1.
				}
				// A valid real session is used as it is. Without simple SSO, a real cookie is logged out
				// and replaced by a phantom lock.
				if ((sessionInValid >= 1 && (StringUtil.isNullOrEmpty(session.sessionId) || session.sessionId.startsWith("sessionlock") == false))
						|| useSimpleSSO == false)
				{
					if (useSimpleSSO == false)
					{
						if (StringUtil.isNullOrEmpty(session.sessionId) == false &&
								session.sessionId.startsWith("sessionlock") == false)
						{
							logoutCookie(service, params, session.sessionId);
							session.sessionId = ("sessionlock" + session.slot);
							isPhantomCookie = true;
						}
					}
				}
				// Log in for a new cookie and store it in the session slot.
				else
				{
					// The cache key is a placeholder, not a real cookie, so it is not logged out.
					if (session.sessionId.equals(allKey) == false)
					{
						logoutCookie(service, params, (session.sessionId));
					}
					session.sessionId = obtainCookie(service, params,
						sessionIdleSizeInMinutes, allKey, maxSessions, session.slot);
					if (StringUtil.isNullOrEmpty(session.sessionId) == true)
					{
						throw ErrorFactory.createMessageException(0, "Unable to obtain a valid session from NetSuite.", ErrorCategory.DATA_SOURCE, new Object[0]);
					}
					session.expiryTime = expiryTimeFromNow(sessionIdleSizeInMinutes);
					try
					{
						sessionStore.lock();
						SearchResult sessionRecordArray = sessionStore.read(allKey);
						sessionRecordArray.set("inuse" + session.slot, "true");
						sessionRecordArray.set("sessionid" + session.slot, session.sessionId);
						sessionRecordArray.set("sessiontimeoutinminutes" + session.slot, "" + session.expiryTime);
						sessionRecordArray.set("sessionlastmodified" + session.slot, expiryTimeFromNow(0) + "");
						sessionStore.write(allKey, sessionRecordArray);
					}
					finally
					{
						sessionStore.unlock();
					}
				}
				cookie = session.sessionId;
			}
			catch (OperationException err)
			{
				hasError = true;
				throw err;
			}
			finally
			{
				// Runs on success too: it cleans up phantom or placeholder slots and, on error,
				// frees the slot for others.
				try
				{
					sessionStore.lock();
					SearchResult sessionRecordArray = sessionStore.read(allKey);
					boolean updateFile = false;
					// Phantom slots and slots that hold the cache key are removed after use.
					if (isPhantomCookie || allKey.equals(sessionRecordArray.get("sessionid" + session.slot)))
					{
						updateFile = true;
						sessionRecordArray.remove("sessionid" + session.slot);
						sessionRecordArray.remove("sessiontimeoutinminutes" + session.slot);
						sessionRecordArray.remove("inuse" + session.slot);
						sessionRecordArray.remove("sessionlastmodified" + session.slot);
					}
					if (hasError == true && ("true".equals(sessionRecordArray.get("inuse" + session.slot))) == true)
					{
						updateFile = true;
						sessionRecordArray.set("inuse" + session.slot, "false");
					}
					if (updateFile == true)
					{
						// If an error has occurred in the acquisition of session, release the session. If not,
						// keep the session in use.
						sessionStore.write(allKey, sessionRecordArray);
					}
				}
				finally
				{
					sessionStore.unlock();
				}
			}
		}
		return cookie;
	}
	
	/**
	 * This method blocks the adapters until a session is available in the list of sessions
	 * or the connection timeout has passed.
	 */
	private static SessionEntry waitForSession(ConnectorRequest service, String allKey, int connectionTimeout, int maxSessions, SessionStore sessionStore,
			boolean useSimpleSSO, double timeLaunchInMinutes, double timeOutInMinutes) throws OperationException
	{
		if (sessionStore == null)
		{
			return null;
		}
		SessionEntry sessionObject = null;
		long timeExecutionTicks = -1;
		if (connectionTimeout > 0)
		{
			// For example a Timeout of 30 gives a deadline 30000 ms from now; the int product
			// overflows above about 2147483 seconds.
			timeExecutionTicks = (System.currentTimeMillis() + (connectionTimeout * 1000));
		}
		while(true)
		{
			if (timeExecutionTicks > -1 && timeExecutionTicks < System.currentTimeMillis())
			{
				throw ErrorFactory.createMessageException(0, "The connection has timed out attempting to find a valid connection to NetSuite.", ErrorCategory.HTTP, new Object[0]);
			}
	
			try
			{
				sessionStore.lock();
				sessionObject = tryClaimSession(allKey, service, maxSessions, sessionStore, useSimpleSSO, timeLaunchInMinutes, timeOutInMinutes);
				if (sessionObject != null)
				{
					break;
				}
			}
			finally
			{
				sessionStore.unlock();
			}
			try
			{
				// Polls every 500 ms with the lock released, so other processes can free a slot
				// meanwhile.
				Thread.sleep(500);
			}
			catch (Exception e)
			{
				ResourceTracker.trace(e);
			}
		}
		return sessionObject;
	}
	
	/**
	 * Utility method to determine if a session is available in the list of sessions.
	 */
	private static SessionEntry tryClaimSession(String allKey,
		ConnectorRequest service, int maxSessions, SessionStore sessionStore, boolean useSimpleSSO, double timeLaunchInMinutes, double timeOutInMinutes) throws OperationException
	{
		if (sessionStore == null)
		{
			return null;
		}
		SessionEntry sessionObject = null;
		SearchResult sessionRecord = loadSessionStore(service, allKey, maxSessions, sessionStore);
		int sessionLocalId = findFreeSessionSlot(service, allKey, maxSessions, sessionRecord, useSimpleSSO, timeLaunchInMinutes, timeOutInMinutes);
		// When all slots are taken the returned 0 is claimed only if slot 0 is idle; otherwise
		// null makes the caller retry.
		if ("false".equals(sessionRecord.get("inuse" + sessionLocalId)))
		{
			sessionObject = new SessionEntry(
				sessionRecord.get("sessionid" + sessionLocalId),
				StringUtil.toLong(sessionRecord.get("sessiontimeoutinminutes" + sessionLocalId), (long)0),
				StringUtil.toLong(sessionRecord.get("sessionlastmodified" + sessionLocalId), (long)0), true, sessionLocalId);
			sessionRecord.set("inuse" + sessionLocalId, "true");
			sessionObject.lastModified = expiryTimeFromNow(0);
			// An empty slot gets the cache key under simple SSO, else a sessionlock placeholder.
			if (sessionObject.sessionId == null)
			{
				sessionObject.sessionId = useSimpleSSO ? allKey : ("sessionlock" + sessionLocalId);
				sessionRecord.set("sessionid" + sessionLocalId, sessionObject.sessionId);
			}
			sessionRecord.set("sessionlastmodified" + sessionLocalId, StringUtil.fromLong(sessionObject.lastModified));
			sessionStore.write(allKey, sessionRecord);
		}
		return sessionObject;
	}
	
	/**
	 * Utility method to find a slot for a session: an idle one, one whose last change is older than the
	 * in-use timeout, or a new empty one. Returns 0 if every slot is taken.
	 */
	private static int findFreeSessionSlot(ConnectorRequest service, String cacheid, int maxSessions, SearchResult sessionRecord, boolean useSimpleSSO, double timeLaunchInMinutes, double timeOutInMinutes) throws OperationException
	{
		int slot = 0;
		// At least one slot is always scanned, even for a maximum of 0 or less.
		maxSessions = maxSessions <= 1 ? 1 : maxSessions;
		for (int i = 0; i < maxSessions; i++)
		{
			boolean replaceRecord = false;
			if ("false".equals(sessionRecord.get("inuse" + i)))
			{
				replaceRecord = true;
			}
			else
			{
				long lastModified = StringUtil.toLong(sessionRecord.get("sessionlastmodified" + i), (long)0);
				if (lastModified != 0)
				{
					// A slot whose last change is older than the in-use timeout is taken as
					// abandoned and reclaimed.
					long newTime = lastModified + minutesToMillis(timeOutInMinutes);
					if (newTime < expiryTimeFromNow(0))
					{
						sessionRecord.set("sessionlastmodified" + i, "" + expiryTimeFromNow(0));
						sessionRecord.set("inuse" + i, "false");
						replaceRecord = true;
					}
				}
			}
			if (replaceRecord == true)
			{
				slot = i;
				break;
			}
			// choose the next position if the previous one was taken up.
			if (StringUtil.isNullOrEmpty(sessionRecord.get("inuse" + i)) == false)
			{
				continue;
			}
			slot = i;
			sessionRecord.set("sessionid" + i, useSimpleSSO ? cacheid : ("sessionlock" + i));
			sessionRecord.set("sessiontimeoutinminutes" + i, "" + expiryTimeFromNow(timeLaunchInMinutes));
			sessionRecord.set("inuse" + i, "false");
			sessionRecord.set("sessionlastmodified" + i, "" + expiryTimeFromNow(0));
			break;
		}
		return slot;
	}
	
	/**
	 * This method logs in to NetSuite and obtains a sessionid that can be used to fetch data.
	 */
	private String obtainCookie(ConnectorRequest service, SearchResult params, double sessionIdleSizeInMinutes, String cacheid, int maxSessions, int allocatedSlot) throws OperationException
	{
		if (this.sessionStore == null)
		{
			return "";
		}
			SearchResult[] results = null;
			
			// Outside live mode a fake JSESSIONID cookie is made without contacting NetSuite.
			if (!serverMode.equals("live"))
			{
				results = new SearchResult[]{service.newRecord()};
				results[0].set("cookies", "JSESSIONID=" + StringUtil.newId() + "; NS_VER=2019.2.0;");
			}
			else
			{
				results = service.execute(new NetSuiteLogin(), params);
			}
	
			String returnCookie = "";
			if (results.length > 0)
			{
				SearchResult result = results[0];
				if (StringUtil.isNullOrEmpty(result.get("errorcode")) == true)
				{
					if (StringUtil.isNullOrEmpty(result.get("cookies")) == false)
					{
						returnCookie = result.get("cookies");
					}
				}
				else
				{
					// On a login error, the returned cookie is looked up in the slots and claimed
					// if its slot is not in use.
					String newCookie = result.get("cookies");
					boolean cookiePatchApplied = false;
					try
					{
						this.sessionStore.lock();
						SearchResult sessionRecordArray = loadSessionStore(service, cacheid, maxSessions, this.sessionStore);
						for (int i = 0; i < maxSessions; i++)
						{
							String cookie = sessionRecordArray.get("sessionid" + i);
							if (newCookie != null && newCookie.equals(cookie))
							{
								cookiePatchApplied = true;
								if ("true".equals(sessionRecordArray.get("inuse" + i)) == false)
								{
									sessionRecordArray.set("inuse" + i, "true");
									this.sessionStore.write(cacheid, sessionRecordArray);
									returnCookie = cookie;
								}
								break;
							}
						}
					}
					finally
					{
						this.sessionStore.unlock();
					}
					if (false == cookiePatchApplied)
					{
						// Retry login
						try
						{
							// If it is not found, waits 5 s, logs that cookie out and logs in once
							// more without cookies.
							Thread.sleep(5000);
						}
						catch (Exception e)
						{
							ResourceTracker.trace(e);
						}
						if (newCookie != null)
						{
							logoutCookie(service, params, newCookie);
						}
						params.remove("cookies");
						results = service.execute(new NetSuiteLogin(), params);
						if (results.length > 0 &&
							StringUtil.isNullOrEmpty(results[0].get("cookies")) == false && StringUtil.isNullOrEmpty(results[0].get("errorcode")) == true)
						{
							returnCookie = results[0].get("cookies");
						}
					}
				}
			}
			return returnCookie;
	}
	
	/**
	 * This method logs out of NetSuite and frees up the sessionId.
	 */
	private void logoutCookie(ConnectorRequest service, SearchResult params, String cookie) throws OperationException
	{
		// Phantom cookies are no real sessions, so there is nothing to log out.
		if (cookie.startsWith("sessionlock") == false)
		{
			if (serverMode.equals("live"))
			{
				params.set("cookies", cookie);
				try
				{
					service.execute(new LogoutOperation(), params);
				}
				catch (OperationException e)
				{
					// A session the service no longer knows (it timed out) cannot be logged out;
					// the login that follows takes its place all the same.
					ResourceTracker.trace(e);
				}
				finally
				{
					// The cookie of the session logged out goes with no later call.
					params.remove("cookies");
				}
			}
		}
	}
	
	public static long minutesToMillis(double minutes)
	{
		// For example 1.5 minutes gives 90000 ms; the fraction of a millisecond is truncated.
		return (long)(minutes * 60000);
	}
	
	public static long expiryTimeFromNow(double minutes)
	{
		Date timeNow = new Date();
		long timeout = 0;
		// Zero or negative minutes give the current time.
		if (minutes > 0)
		{
			timeout =  timeNow.getTime() + minutesToMillis(minutes);
		}
		else
		{
			timeout = timeNow.getTime();
		}
		return timeout;
	}
}
