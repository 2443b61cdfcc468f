/*
 * Makes every template operation fail with OperationException code rsb:rich_template, so this
 * constructor never returns an instance.
 */
package SolraRex;

import java.io.InputStream;

class UnsupportedTemplate implements TemplateHandler {
   public UnsupportedTemplate(String first, String second) throws OperationException {
      throw new OperationException("rsb:rich_template", "Not supported in this edition.");
   }

   @Override
   public Template getTemplate() {
      // The only method that does not throw; it returns null.
      return null;
   }

   @Override
   public void setTemplate(TemplateSource source) throws OperationException {
      throw new OperationException("rsb:rich_template", "Not supported in this edition.");
   }

   public void reset() throws OperationException {
      throw new OperationException("rsb:rich_template", "Not supported in this edition.");
   }

   public void load(InputStream stream) throws OperationException {
      throw new OperationException("rsb:rich_template", "Not supported in this edition.");
   }
}
