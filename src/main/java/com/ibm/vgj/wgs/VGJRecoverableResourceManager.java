package com.ibm.vgj.wgs;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A lookup container for retrieving the recoverable resources.
 * <p>
 * This class provides a temporary storage point for access to the 
 * recoverable resources, keyed by name.
 * <p>
 * commit, rollBack, exitCleanup and transferCleanup are passed on to
 * each of the registered recoverable resources in turn.
 */
public class VGJRecoverableResourceManager
{
	/**
	 * Keyed by name. Hashtable rejects null keys and values, and its enumeration order is not
	 * defined.
	 */
	private Hashtable recoverableResourceList = new Hashtable(5);

	/**
	 * Empty the resource list.
	 */
	public void clear()
	{
		recoverableResourceList.clear();
	}
	/**
	 * Executes commit on all the recoverable resources registered.
	 */
	public void commit() throws VGJException
	{
		// The first failure stops the loop, so the resources after it are not committed. The cause
		// is wrapped in VGJRecoverableResourceAccessException.
		try
		{
			Enumeration e = recoverableResourceList.elements();
			VGJRecoverableResource rsc = null;
			while (e.hasMoreElements())
			{
				rsc = (VGJRecoverableResource) e.nextElement();
				rsc.commit();
			}
		}
		catch (Exception e)
		{
			throw new VGJRecoverableResourceAccessException(e);
		}
	}
	/**
	 * Returns true if the recoverable resource manager contains a recoverable resource associated with the key.
	 */
	public boolean contains(String key)
	{
		return recoverableResourceList.containsKey(key);
	}
	/**
	 * Executes exitCleanup on all the recoverable resources registered.
	 */
	public void exitCleanup() throws VGJException
	{
		try
		{
			Enumeration e = recoverableResourceList.elements();
			VGJRecoverableResource rsc = null;
			while (e.hasMoreElements())
			{
				rsc = (VGJRecoverableResource) e.nextElement();
				rsc.exitCleanup();
			}
		}
		catch (Exception e)
		{
			throw new VGJRecoverableResourceAccessException(e);
		}
	}

	/**
	 * Returns the registered VGJRecoverableResource identified via the key.
	 */
	public Object getRecoverableResource(String key)
	{
		return recoverableResourceList.get(key);
	}
	/**
	 * Add the resource to the recoverable resource list using the name as the access key.
	 */
	public void register(String key, VGJRecoverableResource rs)
	{
		// Registering an existing key replaces the resource held under it.
		recoverableResourceList.put(key, rs);
	}
	/**
	 * Executes rollBack on all the recoverable resources registered.
	 */
	public void rollBack() throws VGJException
	{
		// As with commit, the first failure ends the loop and is wrapped.
		try
		{
			Enumeration e = recoverableResourceList.elements();
			VGJRecoverableResource rsc = null;
			while (e.hasMoreElements())
			{
				rsc = (VGJRecoverableResource) e.nextElement();
				rsc.rollBack();
			}
		}
		catch (Exception e)
		{
			throw new VGJRecoverableResourceAccessException(e);
		}
	}
	/**
	 * Executes transferCleanup on all the recoverable resources registered.
	 */
	public void transferCleanup(int option) throws VGJException
	{
		try
		{
			Enumeration e = recoverableResourceList.elements();
			VGJRecoverableResource rsc = null;
			while (e.hasMoreElements())
			{
				rsc = (VGJRecoverableResource) e.nextElement();
				rsc.transferCleanup(option);
			}
		}
		catch (Exception e)
		{
			throw new VGJRecoverableResourceAccessException(e);
		}
	}
	/**
	 * Remove the identified recoverable resource from the list.
	 */
	public void unregister(String key)
	{
		recoverableResourceList.remove(key);
	}
}
