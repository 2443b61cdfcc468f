/*
 * Enumerates the kinds of database metadata, from catalogs down to foreign keys, plus Root.
 */
package SolraRex;

public enum MetaDataType
{
  Catalogs, 
  Schemas, 
  Tables, 
  Views, 
  Procedures, 
  Functions, 
  Columns, 
  Indexes, 
  SpParameters, 
  FunctionParameters, 
  PrimaryKeys, 
  ImportedForeignKeys, 
  ExportedForeignKeys, 
  Root
}
