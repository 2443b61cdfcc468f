/*
 * Lists views by calling listViews and getView by reflection on the supplied target, and keeps the
 * names and descriptions after the first load. Without a target the list stays disabled, and
 * acceptView rejects every view.
 */
package SolraRex;

import java.util.List;

class ReflectiveViewList extends ViewListBase
{
    private ReflectiveInvoker viewReflector;
    private Object target;

    public ReflectiveViewList(Configuration config, Object target)
    {
        super(config);
        this.target = target;
        if (this.target != null)
            enabled = true;
    }

    @Override
    protected void loadViews() throws Exception
    {
        // Loading runs only once. A non-null names array marks it done, including when the result
        // was empty.
        if (names != null)
            return;

        viewReflector = new ReflectiveInvoker(target, 2);
        viewReflector.register(0, "listViews", new Class[0]);
        viewReflector.register(1, "getView", new Class[] {String.class});

        Object result = viewReflector.invoke(0);
        if (result instanceof List)
        {
            List views = (List) result;
            names = (String[]) views.toArray(new String[0]);
            descriptions = new String[names.length];
            for (int i = 0; i < names.length; i++)
            {
                // Each name's description comes from getView. A null result becomes an empty
                // string, and the cast expects any other result to be a String.
                Object description = viewReflector.invoke(1, new Object[] {names[i] });
                if (description == null)
                    descriptions[i] = "";
                else
                    descriptions[i] = (String) description;
            }
            // Called only when listViews returned a List.
            finishLoading();
        }
        else
        {
            names = new String[0];
            descriptions = new String[0];
        }
    }

    @Override
    protected boolean acceptView(int viewId, String viewPath, SelectQuery query) throws Exception
    {
        return false;
    }
}
