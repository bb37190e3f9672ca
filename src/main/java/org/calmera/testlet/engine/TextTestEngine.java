/*
 * Console engine: output prints to standard out without adding newlines, and initialize prints a
 * banner when the banner flag is set.
 */
package org.calmera.testlet.engine;

public class TextTestEngine
    extends AbstractTestEngine
{
    protected void initialize()
    {
        if( m_showBanner ) 
        {
                output( "JTest testing framework.\n" +
                        "Copyright 2000 Sam Example. All rights reserved.\n\n" );
        }
    }

    public static void main( final String args[] )
    {
        final TextTestEngine testEngine = new TextTestEngine();
        testEngine.runEngine( args );
    }
        
    public void output( final String output ) 
    {
        System.out.print( output );
    }
}
