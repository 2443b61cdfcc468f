package SolraRex;

import java.util.function.Consumer;

/**
 * Passes error records to an object that takes them: a Consumer of ErrorBuilder records.
 */
class ErrorRecordVisitor {
    private final Consumer<ErrorBuilder> target;

    @SuppressWarnings("unchecked")
    ErrorRecordVisitor(Object target) {
        // Only the Consumer type can be checked, because its element type is erased. A consumer of
        // another type fails only at accept.
        if (!(target instanceof Consumer)) {
            throw new IllegalArgumentException("The visitor must be a Consumer of error records.");
        }
        this.target = (Consumer<ErrorBuilder>) target;
    }

    void visit(ErrorBuilder record) {
        target.accept(record);
    }
}
