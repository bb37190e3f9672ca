/*
 * Creates a testlet from a class name and prepares its context. The non-null string entries of
 * params are copied into a new DefaultTestletContext bound to the engine and test name. The class
 * is then loaded by reflection through its no-argument constructor, given the context, and
 * initialized. Any failure during loading or setup is printed and rethrown as a TestletException
 * that carries only the message.
 */
package org.calmera.testlet.engine;

import java.util.Enumeration;
import java.util.Hashtable;

import org.calmera.testlet.DefaultTestletContext;
import org.calmera.testlet.Testlet;
import org.calmera.testlet.TestletException;

public class TestletFactory
{
    public static Testlet getInstance( final String testName, 
                                    final String className,
                                    final Hashtable params,
                                    final AbstractTestEngine testEngine )
            throws TestletException
    {
        Testlet testlet = null;

        final DefaultTestletContext context = 
            new DefaultTestletContext( testEngine, testName );

        if( null != params )
        {
            final Enumeration keys = params.keys();
            while( keys.hasMoreElements() )
            {
                // A key or value that is not a String throws ClassCastException here, outside the
                // try, so it is not wrapped in TestletException.
                final String key = (String)keys.nextElement();
                final String value = (String)params.get( key );
                if( null != key && null != value )
                {
                    context.setInitParameter( key, value );
                }
            }
        }

        try
        {
            testlet = (Testlet) Class.forName( className ).newInstance();
            // The context is set before initialize, so initialize can already read the init
            // parameters.
            testlet.setContext( context );
            testlet.initialize( context );
        }
        catch( final Throwable e )
        {
            e.printStackTrace();
            // The original exception is not chained, only its message.
            throw new TestletException( e.getMessage() );
        }

        return testlet;
    }
}
