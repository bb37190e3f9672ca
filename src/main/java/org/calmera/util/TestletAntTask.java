/*
 * Ant task that runs one testlet class. execute prints a header with the class name and any URL,
 * file or nested text. It then builds the testlet through TestletFactory, passing the class name
 * as both test name and class and the project's properties as init parameters, and runs it on an
 * AntTestEngine. Any Throwable is reported and rethrown as BuildException, which fails the build.
 */
package org.calmera.util;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.calmera.testlet.Testlet;
import org.calmera.testlet.engine.AntTestEngine;
import org.calmera.testlet.engine.TestletFactory;

public class TestletAntTask
	extends Task
{
	private String classname = null;
	private String url = null;
	private String file = null;
	private String info = null;
	private String description = "";
	/**
	 * One engine per task instance, shared by every execute call on it.
	 */
	AntTestEngine engine = new AntTestEngine();

	public void execute()
		throws BuildException
	{
		System.out.println("-----------------------------------------------");
		System.out.println("-----------------------------------------------");
		System.out.println("UnitTest: " + getClassname() );
		if( getURL() != null ) System.out.println("URL: " + getURL() );
		if( getFile() != null ) System.out.println("File: " + getFile() );
		if( getInfo() != null ) System.out.println("Description:  " + getInfo() );
		System.out.println("\n\n");

		try {

			final Testlet testlet = TestletFactory.getInstance(  
														getClassname(),
														getClassname(),
														getProject().getProperties(),
														engine );

			engine.processTestlet( testlet, testlet.getContext() );
			// Reached only when processTestlet returns without throwing.
			System.out.println("\n\n\tPASSED\n\n");

	 } catch(Throwable ex){
			System.out.println("ERROR: The UnitTest: " + getClassname() + " FAILED! " + ex.getMessage() );
			ex.printStackTrace();
			// Only the message is passed on; the stack trace was already printed above.
			throw new BuildException(ex.getMessage());
	 }
	}

	/** Set the class name of the unit test to run. */
	public void setClassname(String classname)
	{
		this.classname = classname;
	}

	public String getClassname()
	{
		return classname;
	}

	/** Set the URL for the server */
	public void setURL(String url)
	{
	  this.url = url;
	}

	public String getURL()
	{
	  return url;
	}

	public String getFile()
	{
	  return file;
	}

	/** Set the file for the test */
	public void setFile(String file)
	{
	  this.file = file;
	}

	public String getInfo()
	{
	  return info;
	}

	/** Set the info for the test*/
	public void addText(String info)
	{
		// Ant passes nested element text here, and each call replaces the previous text.
		this.info = info;
	}
}
