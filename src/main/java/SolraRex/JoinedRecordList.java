/*
 * Collects detail rows for a join and hands them back one master row at a time. When the master
 * criteria group has entries, rows go into a JoinIndex hash table that groups them into buckets by
 * their converted key values. Otherwise rows are stored in this list itself and read back in
 * insertion order through a cursor. Callers fill it with addWithinLimit, then for each master row
 * call addRecord to select the matching bucket (or restart the cursor) and call next until it
 * returns null. buildJoinFilter turns the collected key buckets into one SQL condition.
 */
package SolraRex;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class JoinedRecordList extends ArrayList<Row> {
    /**
     * Read position for the plain-list mode only; addRecord sets it back to 0 and next advances
     * it.
     */
    private int cursor = 0;
    /**
     * Row count at which addWithinLimit starts returning false; with the default of 1, the first
     * accepted row already reports that the limit is reached.
     */
    private int limit = 1;
    /**
     * Non-null only when the constructor got a non-empty master group; every method switches
     * between bucket mode and plain-list mode on this field.
     */
    private RecordIndex delegate = null;
    
    public JoinedRecordList(CriteriaGroup master, Column[] left, Column[] right) throws Exception {
        if(master != null && master.size() > 0) {
            delegate = new JoinIndex(master, left, right);
        }
    }
    
    /**
     * Returns null in plain-list mode, because there are no key buckets to build a filter from.
     */
    public String buildJoinFilter(int maxDetails, String functionName, Configuration con, LogSink log) throws Exception{
                
        return delegate != null ? ((JoinIndex)delegate).buildFilterSql(new FilterOptions(maxDetails, functionName, con) , log) : null;
    }
    
    /**
     * Despite the name, nothing is stored here: the row's master key values select the bucket that
     * later next calls read from, and the list cursor restarts at the first row.
     */
    public void addRecord(Row newValue) throws Exception {
        if(delegate != null) {
            delegate.seek(newValue);
        }                
        cursor = 0;
    }
    
    /**
     * In list mode the cursor + 1 > size() test returns null once every stored row has been handed
     * out, until addRecord restarts it at 0.
     */
    public Row next() {
        if(delegate != null) {
            return delegate.next();
        } else {
            if(cursor + 1 > size()) return null;
            return get(cursor++);
        }
    }
    
    /**
     * A null record is rejected and reported as limit reached. The return value compares the count
     * after adding, so with limit 3 the third row returns false (3 < 3 is false).
     */
    public boolean addWithinLimit(Row record) throws Exception {
        if(record == null) return false;
        if(delegate != null) {
            delegate.addRecord(record);                
            return delegate.count() < limit;
        } else {
            add(record);
            return size() < limit;
        }
    }
    
    public void setLimit(int limit) {
        // Zero or negative values are ignored, so the limit is always at least 1.
        if(limit > 0) this.limit = limit;
    }
    
    /**
     * In bucket mode this counts every added row across all buckets, not the number of buckets.
     */
    public int count() {
        return delegate != null ? delegate.count() : size();
    }
    
    @Override
    public void clear() {
        // The delegate is emptied first because in bucket mode the rows are held by it;
        // super.clear() only empties the rows of list mode.
        if(delegate != null) {
            delegate.reset();
        }
        super.clear();
    }
    
    /**
     * Join key bucket: the inherited BaseRow attributes hold the key values used for hashing and
     * lookup, and the records list holds the rows that share those values.
     */
    class RecordBucket extends BaseRow implements BucketApi {
        private List<Row> records = new ArrayList<Row>();
        /**
         * Starts at 0, so rewind must be called before reading; otherwise the first next would
         * skip the record at index 0.
         */
        private int position;
        
        public RecordBucket(int capacity) {
            super(capacity);
        }
        
        @Override
        public void rewind() {
            // Set to -1 because next increments before reading, which makes the first next after a
            // rewind return the record at index 0.
            position = -1;
        }
        
        @Override
        public Row next() {
            position++;
            if(position < records.size()) return records.get(position);
            return null;
        }
        
        @Override
        public void addRecord(Row value) {
            records.add(value);
        }
        
        /**
         * Appends one key value; bucket positions follow the order of the keys list, so values
         * from master rows and detail rows line up column by column.
         */
        public void addValue(Attribute value) {
            addAttribute(value);
        }
        
        @Override
        public int hashCode() {
            return super.hashCode();
        }
        
    }
    
    /**
     * Maps a key bucket to itself, so that rows share a bucket only when their key values are
     * equal (BaseRow.equals), whatever their hash codes.
     */
    class JoinIndex extends Hashtable<BucketApi, BucketApi> implements RecordIndex {
        /**
         * Bucket chosen by the last seek; null when the last master row had no matching key or
         * when nothing has been selected yet.
         */
        private BucketApi current;
        /**
         * Master keys copied into a list once, so every method walks them in the same order and
         * key position i means the same column everywhere.
         */
        private List<KeyRef> keys;
        private CriteriaGroup master;
        /**
         * Number of rows added across all buckets; size() is the number of distinct key buckets.
         */
        private int count = 0;
        
        private int[] leftTypes; 
        private int[] leftSizes;
        private int[] rightTypes; 
        private int[] rightSizes;
        
        
        /**
         * keys and master must be set before initOffsets, because the bucket builders it calls
         * iterate keys and read master's connection.
         */
        public JoinIndex(CriteriaGroup master, Column[] left, Column[] right) throws Exception {
            List<KeyRef> list = new ArrayList<KeyRef>();
            for(KeyRef key : master.keySet()) {
                list.add(key);
            }
            this.keys = list;
            this.master = master;
            initOffsets(left, right);
        }
        
        
        // records each side's type and size; both sides' values are converted to the master side's when compared
        private void initOffsets(Column[] left, Column[] right) throws Exception {
            // The conversion arrays are still null during these two calls, so the values they
            // produce keep their own types and sizes; only later calls convert.
            Row rightVals = buildKeyRow(right);
            Row leftVals = buildKeyRow(left);  
            BucketApi masterBkt = buildMasterRows(rightVals);
            BucketApi keys = buildKeyBuckets(leftVals);
                    
            // Both sides must produce the same number of key values, or the per-column arrays
            // below would not line up.
            Assert.isTrue(masterBkt.size() == keys.size());
            int columnCount = masterBkt.size();
            rightTypes = new int[columnCount];
            rightSizes = new int[columnCount ];
            leftTypes = new int[columnCount ];
            leftSizes = new int[columnCount ];
            for(int i = 0; i < columnCount; i++) {
                Attribute attr = masterBkt.attributeAt(i);
                // The master side's types are stored as leftTypes and the key side's as
                // rightTypes, and both sides are later converted to the master side's type and size.
                leftTypes[i] = attr.getType(); 
                leftSizes[i] = attr.getSize();
                attr = keys.attributeAt(i);
                rightTypes[i] = attr.getType(); 
                rightSizes[i] = attr.getSize();
            }
        }

        /**
         * Builds a row whose attributes are the column names encoded through the master
         * connection; the key ranges are evaluated against this row to learn each column's type
         * and size.
         */
        private Row buildKeyRow(Column[] columns) {
            Row dataVals = new BaseRow(0);
            for(Column column : columns) {
                dataVals.addAttribute(RowCodec.encode(column.getName(), master.getConnection()));
            }
            return dataVals;
        }
        
        
        /**
         * Builds the key bucket for a master-side row from the range of the first part of the
         * first group of each key's criterion. Keys whose criterion has no group, or whose group
         * has no part, add no value, and index advances only when a value is added, so it stays
         * equal to the bucket position being filled.
         */
        private BucketApi buildMasterRows(Row dataVals) throws Exception {
            RecordBucket bucket = new RecordBucket(0);
            int index = 0;
            for(KeyRef key : keys) {
                Criterion criterion = this.master.get(key);
                Iterator<RowGroup> groups = criterion.iterator();
                if(groups.hasNext()) {
                    RowGroup rowGroup = groups.next();
                    Iterator<KeyPart> rGroupIt = rowGroup.iterator();
                    if(rGroupIt.hasNext()) {
                        KeyRange range = rGroupIt.next().getRef().getRange();
                        // An open range passes whatever its limit is; a closed one needs a limit
                        // of 0 or more.
                        Assert.isTrue(range != null && (range.isOpen() || range.getLimit() >= 0), "Incorrect boundaries");
                        
                        Attribute attr = range.evaluate(dataVals);
                        if(leftTypes != null) {
                            attr = RowCodec.convert(attr, leftTypes[index], leftSizes[index], master.getConnection());
                            index++;
                        }
                        bucket.addValue(attr);
                    }
                } 
            }            
                        
           return bucket;
        }
        
        /**
         * Builds the key bucket for a detail-side row from each key's own range, adding exactly
         * one value per key. Once the arrays exist, each value is converted to the master side's
         * type and size so that equal keys from both sides compare equal.
         */
        private BucketApi buildKeyBuckets(Row dataVals) throws Exception {
            RecordBucket bucket = new RecordBucket(0);
            int index = 0;
            for(KeyRef key : keys) {
                KeyRange range = key.getRange();
                Assert.isTrue(range != null && range.getLimit() >= 0, "Incorrect keys");
                Attribute attr = key.getRange().evaluate(dataVals);
                if(leftTypes != null) {
                    attr = RowCodec.convert(attr, leftTypes[index], leftSizes[index], master.getConnection());
                    index++;
                }
                bucket.addValue(attr);
            }
            return bucket;
        }
        
        
        
        @Override
        public void addRecord(Row newValue)  throws Exception{
            // The bucket built here is temporary unless its key is new; for a known key, the
            // stored bucket is fetched so that all rows with equal keys end up in one list.
            BucketApi rawBucket = buildKeyBuckets(newValue);
            if(!this.containsKey(rawBucket)) {
                super.put(rawBucket, rawBucket);
            } else {
                rawBucket = this.get(rawBucket);
            }
            rawBucket.addRecord(newValue);
            // Counts rows, not buckets: adding rows with keys A, A and B leaves 2 buckets and a
            // count of 3.
            count++;
        }
        
        
        @Override
        public void seek(Row newValue) throws Exception {
            // With no rows added, current is left unchanged and no key is built for the master
            // row.
            if(count() == 0) return;
            BucketApi rawBucket = buildMasterRows(newValue);
            if(this.containsKey(rawBucket)) {
                current = this.get(rawBucket);
                // Rewinding on every seek lets the same bucket be read again in full for each
                // later master row with the same key.
                current.rewind();
            } else {
                // A master row whose key matches no bucket must make next return null at once, not
                // rows from the previous match.
                current = null;
            }
        }
        
        @Override
        public Row next() {
            if(current == null) return null;
            return current.next();
        }
        
        @Override
        public void reset() {
            // Each bucket is cleared before the table is emptied.
            for(Iterator<BucketApi> it = this.values().iterator() ; it.hasNext(); ) {
                BucketApi ent = it.next();
                ent.clear();
            }
            clear();
            count = 0;
        }
        
        @Override
        public int count()  {
            return count;
        }
        
        public String buildFilterSql(FilterOptions options, LogSink log) throws Exception {
            // size() here is the number of distinct key buckets. A negative maxDetails turns the
            // check off; with maxDetails 100 and 150 buckets the method logs a warning and returns
            // null, so no filter is applied.
            if(options.getMaxDetails() >= 0 && size() > options.getMaxDetails()) {
                log.log("Detailed joining filter cannot be built since the number of master table's rows [" + this.size() + "] exceeded the value of maxDetails or LIMIT [" + options.getMaxDetails() + "]", LogLevel.WARNING);
                return null;
            }

            //build linked parts
            int[] indices =new int[this.keys.size()];
            int index = 0;
            List<Expression> le = new ArrayList<Expression>();
            for(KeyRef key : keys) {
                Criterion criterion = this.master.get(key);
                // -1 marks a key that adds no column to the filter: its criterion has no group or
                // part, or its range is open. Otherwise the slot holds the master-side type, which
                // is later tested against the JOIN kind to decide on wrapping.
                indices[index] = -1;
                Iterator<RowGroup> groups = criterion.iterator();
                if(groups.hasNext()) {
                    RowGroup rowGroup = groups.next();
                    Iterator<KeyPart> rGroupIt = rowGroup.iterator();
                    if(rGroupIt.hasNext()) {
                        KeyRange range = rGroupIt.next().getRef().getRange();
                        Assert.isTrue(range != null && (range.isOpen() || range.getLimit() >= 0), "Incorrect boundaries");        
                        
                        if(!range.isOpen()) {
                            le.add(range.toCondition());
                            indices[index] = this.leftTypes[index];
                        }
                    }
                } 
                index++;
            } 
            Expression[] ql = le.toArray(new Expression[le.size()]);
            //build right parts
            
            List<List<Expression>> ill = new ArrayList<List<Expression>>(); 
            
            // One inner list per key bucket: the bucket's values at filtered positions are
            // converted to the master-side type and formatted by the connection's formatter into
            // string literals.
            for(BucketApi bkt : this.values()) {
                List<Expression> inner = new ArrayList<Expression>();
                for(int i = 0; i < bkt.size() ; i++) {
                    if(indices[i] >= 0) {
                        Attribute attr = bkt.attributeAt(i);
                        if(leftTypes != null) {
                            attr = RowCodec.convert(attr, leftTypes[i], leftSizes[i], master.getConnection());
                        }
                        
                        
                        String rawString = master.getConnection().formatter(false).format(attr.getValue());
                        SqlValue item = new SqlValue(new SqlLiteral(SqlType.STRING, rawString));                        
                        // Only values whose recorded type is the JOIN kind are wrapped in the
                        // configured function, and only when the options ask for wrapping.
                        boolean wrapped = options.isWrapped() && indices[i] == RowCodec.Kind.JOIN.getValue();
                        inner.add(wrapped ? options.wrap(item) : item);
                    }
                } 
                ill.add(inner);
            }
            //convert to SQL objects
            SqlExprList[] nl = new SqlExprList[ill.size()];
            for(int i = 0; i < ill.size(); i++) {
                List<Expression> m = ill.get(i);
                Expression[] mm = m.toArray(new Expression[m.size()]);
                nl[i] = new SqlExprList(mm);
            }            
            //build SQL
            if(options.isWrapped()) {
                // The same left-side expressions are also wrapped in a call to the configured
                // function, so both sides of the comparison go through the same function.
                ExpressionList<Expression> cl = new ExpressionList<Expression>();
                //wrap if required
                for(int i = 0; i < ql.length; i++) {
                    if(indices[i] >= 0) {
                        cl.clear();
                        cl.add(ql[i]);
                        ql[i] = new FunctionCall (options.getFunctionName(), cl);
                    }
                }
            }
            
            ComparisonCondition condition;
            // One key column and one bucket give a plain equality, key = (value). Otherwise the
            // result is a tuple IN test, so 2 key columns and 3 buckets give (k1, k2) IN ((a, b),
            // (c, d), (e, f)).
            if(ql.length == 1 && nl.length == 1) {
                condition = new ComparisonCondition(ql[0], ComparisonOperator.EQUAL, nl[0]);
            } else {
                SqlExprList values = new SqlExprList(nl);
                SqlExprList keys = new SqlExprList(ql);                
                condition = new ComparisonCondition(keys, ComparisonOperator.IN, values);
            }
            
            return "(" + SqlFormatter.getInstance().format(condition) + ")";
        }
    }
}
