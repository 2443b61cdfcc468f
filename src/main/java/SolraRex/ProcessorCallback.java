package SolraRex;

/**
 * Callback that processes a node.
 */
public interface ProcessorCallback<R, P> {
   /**
    * Process the node.
    * @param node the node to process.
    * @param value the value passed with the node.
    * @return the processed node result.
    * @throws Exception in case of error.
    */
   public R apply(ChildNode2<P> node, P value)
         throws Exception;
}
