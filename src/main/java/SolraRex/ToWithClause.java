/*
 * Parses a TO clause of comma-separated expressions, optionally followed by WITH and key/value
 * token pairs, into a Query that carries an option list.
 */
package SolraRex;

final class ToWithClause extends Query {
    private ExpressionList<WithOption> options = new ExpressionList<WithOption>();

    public ToWithClause() {
    }

    public ToWithClause(TokenStream tokenReader) throws Exception {
        super(tokenReader);
        tokenReader.expect("TO");
        ExpressionParser expressionParser = new ExpressionParser(tokenReader);
        while (true) {
            expressionParser.parse();
            this.expressions.add(expressionParser.result());
            if (!tokenReader.peek().isKeyword(",")) {
                break;
            }
            tokenReader.next();
        }
        if (!tokenReader.peek().isKeyword("WITH")) {
            return;
        }
        tokenReader.next();
        // The do-while reads at least one key and value after WITH, two tokens per option, and
        // continues until the stream ends.
        do {
            WithOption withOption = new WithOption();
            withOption.key = tokenReader.next().text;
            withOption.value = tokenReader.next().text;
            this.options.add(withOption);
        } while (!tokenReader.peek().isEnd());
    }

    @Override
    public Object clone() {
        // The copy shares the expressions, conditions, table and alias objects with this clause.
        ToWithClause toWithClause = new ToWithClause();
        toWithClause.expressions = this.expressions;
        toWithClause.conditions = this.conditions;
        toWithClause.table = this.table;
        toWithClause.alias = this.alias;
        return toWithClause;
    }
}
