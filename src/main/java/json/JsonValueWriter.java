/*
 * Serializes a springfox Json by passing its value() string to the context writer; any other
 * object fails the cast.
 */
package json;

import java.lang.reflect.Type;

import springfox.documentation.spring.web.json.Json;

import serializer.SerializeContext;
import serializer.ValueSerializer;

public final class JsonValueWriter implements ValueSerializer {
   public static final JsonValueWriter INSTANCE = new JsonValueWriter();

   @Override
   public final void write(SerializeContext context, Object object, Object fieldName, Type fieldType, int features) {
      context.getWriter().write(((Json)object).value());
   }
}
