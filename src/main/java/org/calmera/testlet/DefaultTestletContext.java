/*
 * Plain TestletContext holding a fixed test name and a table of init parameters filled through
 * setInitParameter; names never set give null.
 */
package org.calmera.testlet;

import java.util.Hashtable;

import org.calmera.testlet.engine.AbstractTestEngine;

public class DefaultTestletContext
    implements TestletContext
{
    private final String    m_testName;
    /**
     * A Hashtable: a null name, or a null value given to setInitParameter, throws
     * NullPointerException.
     */
    private final Hashtable m_parameters = new Hashtable();

    /**
     * The engine comes with the factory's call; the context keeps only the test name.
     */
    public DefaultTestletContext( final AbstractTestEngine testEngine, final String testName )
    {
        m_testName = testName;
    }

    public String getTestName()
    {
        return m_testName;
    }

    public void setInitParameter( final String name, final String value )
    {
        m_parameters.put( name, value );
    }

    public String getInitParameter( final String name )
    {
        return (String)m_parameters.get( name );
    }
}
