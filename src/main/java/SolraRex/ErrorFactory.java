/*
 * Translates English error message templates into Japanese and builds connector errors from them.
 * One shared instance holds a table, filled once in the constructor. Its keys are the exact
 * English template text, placeholders such as {0} included, and its values are the Japanese
 * templates. The static builders hand that instance, the template and its parameters to
 * ErrorBuilder.MessageBuilder, then add a code and a category. createMessageException and the
 * category-based create wrap the built error with ConnectorException.create, while the name-based
 * create keeps only the built message text and makes an OperationException whose code is the given
 * name.
 */
package SolraRex;

import java.util.Hashtable;

public class ErrorFactory implements MessageSource {
	/**
	 * Shared instance passed to setMessage, so every built message is translated through this
	 * table.
	 */
	public static ErrorFactory instance = new ErrorFactory();

	/**
	 * Written only by the constructor and read only by translate. Hashtable rejects null keys and
	 * values, so every entry needs both an English template and a non-null translation.
	 */
	private Hashtable<String, String> messages = null;

	/**
	 * Registers each English template with its Japanese text. Putting a key that is already
	 * present replaces its earlier value, so only the last translation of a repeated template
	 * would be used.
	 */
	protected ErrorFactory() {
		messages = new Hashtable<String, String>();
		// Lookup is an exact string match, so any change in wording, spacing or punctuation to a
		// caller's English text leaves that message untranslated unless its key here is changed to
		// match.
		messages.put(
				"An account must be specified in order to login to NetSuite.",
				"NetSuite にログインするには、アカウントを指定する必要があります。");
		messages.put("Specify a value for {0}", " {0} に値を指定してください。");
		messages.put(
				"An HTTPS URL must be used in order to connect to NetSuite Web Services.",
				"NetSuite Web サービスに接続するには、HTTPS URL を使用する必要があります。");
		messages.put(
				"Subdirectories cannot be specified in the Web services URL. Use only the root, for example, webservices.na1.netsuite.com.",
				"Web サービスURL にはサブディレクトリを指定できません。ルートディレクトリのみ使用してください（例：webservices.na1.netsuite.com）。");
		messages.put(
				"Specify the user, password, and account Id to authenticate to NetSuite. Otherwise, specify the account Id and Token credentials to authenticate.",
				"NetSuite への認証には、ユーザー、パスワード、アカウントId を指定してください。");
		messages.put("NetsuiteMetadataFolder must be specified.",
				"NetsuiteMetadataFolder を指定する必要があります。");
		messages.put(
				"The URL {0} could not be parsed. The URL must end with .xsd.",
				"URL {0} をパースできませんでした。URL は.xsd で終わる必要があります。");
		// Placeholders keep their indexes in the translation even where the word order changes.
		// Here {1} comes before {0}, so the parameters must be bound by index, not by position in
		// the text.
		messages.put(
				"The type {0} for element {1} was not recognized.",
				"エレメント {1} のタイプ {0} を認識できませんでした。");
		messages.put(
				"The number of inputs for type, baseref, and internalId must all match in order to perform a GetList call.",
				"GetList 呼び出しを実行するには、type、baseref、およびinternalId の入力数をすべて同じにする必要があります。");
		// The CRLF and the leading space belong to the key, so only a template with exactly this
		// line break finds the Japanese form.
		messages.put("{0}\r\n Inner Exception: {1}",
				"{0}\r\n 内部例外: {1}");
		messages.put(
				"The page size for searches must be at least 10 and can be no greater than 1000.",
				"検索のページサイズは、10以上1000以下でなければなりません。");
		messages.put(
				"The {0} table is not defined.",
				" {0} テーブルは定義されていません。");
		messages.put(
				"Error when reading information about the columns.",
				"カラム情報の読み出しエラー。");
		messages.put(
				"Error when reading the table metadata.",
				"テーブルメタデータの読み出しエラー。");
		messages.put(
				"A valid path could not be determined given the table model.",
				"テーブルモデルで有効なパスが決定できませんでした。");
		messages.put(
				"The aggregate is not valid XML: {0}.",
				"アグリゲートが有効なXML ではありません。: {0}");
		messages.put(
				"The name of the temporary table used to perform the bulk operation could not be determined.",
				"バルク操作の実行に使用するテンポラリテーブル名が判断できませんでした。");
		messages.put(
				"The Location connection string property must be set. The Location is the folder where schema files are created and it must be specified to define new schemas.",
				"Location 接続文字列プロパティを設定する必要があります。Location はスキーマファイルが作成されるフォルダで、新しいスキーマを定義するために指定する必要があります。");

		messages.put(
				"A table could not be found that matches {0}.",
				"{0} に一致するテーブルが見つかりませんでした。");
		messages.put(
				"Only one table was requested, yet information for multiple tables was returned when searching for {0}",
				"1つのテーブルのみリクエストされましたが、{0} の検索時に複数のテーブルの情報が返されました。");
		messages.put(
				"The table {0} is currently marked as hidden. To display child tables, set the IncludeChildTables connection property to True.",
				"テーブル {0} は現在非表示です。子テーブルを表示するには、IncludeChildTables 接続プロパティをTrue に設定してください。");
		messages.put(
				"Enumeration values can only be retrieved from native tables in NetSuite. Enumeration information is not available for custom tables.",
				"列挙値はNetSuite のネイティブテーブルからのみ取得可能です。カスタムテーブルの列挙情報は使用できません。");
		messages.put(
				"Both a SearchType and a SavedSearchId must be specified to execute a saved search.",
				"保存検索を実行するには、SearchType およびSavedSearchId を指定する必要があります。");
		messages.put(
				"A TableName must be specified to retrieve column information.",
				"カラム情報の取得には、TableName を指定する必要があります。");
		messages.put(
				"Criteria could not be specified on the {0} table when joining from the {1} table. The query is not supported in the NetSuite Web API.",
				"{1} テーブルからの結合時に{0} テーブルでクライテリア を指定できませんでした。クエリがNetSuite Web API でサポートされていません。");
		messages.put(
				"The column {0} can only have one value specified in the criteria.",
				"カラム{0} はクライテリアで指定された1つの値のみ持つことができます。");
		messages.put(
				"Functions can not be used to filter results at this time.",
				"現時点では、結果をフィルタするために関数を使用できません。");
		messages.put(
				"Found two different operators when querying for {0}. All of the operators for values of {0} must be the same.",
				"{0} をクエリする際、2つの異なる演算子が見つかりました。すべての{0} の値の演算子は同じである必要があります。");
		messages.put(
				"Unknown attribute or element {0} specified for the record reference {1}.",
				"レコード参照{1} に指定された不明な属性またはエレメント {0}。");
		messages.put(
				"At most only two criteria may be specified for {0}.",
				"{0} には多くても2つのクライテリアのみ指定できます。");
		messages.put(
				"Unable to convert the specified multiple criteria for the {0}. The operators must indicate a valid range.",
				"{0} の指定された複数のクライテリアを変換できません。演算子で有効な範囲を指定する必要があります。");
		messages.put(
				"GetDeleted query must be of the form: GETDELETED FROM TABLE WHERE lastModifiedDate > DateTime and lastModifiedDate < DateTime;",
				"GetDeleted クエリは次の形式である必要があります: GETDELETED FROM TABLE WHERE lastModifiedDate > DateTime and lastModifiedDate < DateTime;");
		messages.put(
				"Unsupported request: {0}.",
				"サポートされていない要求: {0}。");
		messages.put(
				"The columns [{0}] may not be selected in a join query.",
				"結合クエリでは、カラム[{0}] を選択できない場合があります。");
		messages.put(
				"The column(s) [{0}] may not be selected from NetSuite.",
				"このタイプのクエリでは、カラム {0} を選択できない場合があります。");

		messages.put(
				"Joining with a child table is not supported.",
				"子テーブルとの結合はサポートされていません。");
		messages.put(
				"Joins are not supported for the table {0}.",
				"テーブル{0} では結合はサポートされていません。");
		messages.put(
				"There was a problem retrieving join metadata for the {0} table.",
				"{0} テーブルの結合メタデータ取得に問題がありました。");
		messages.put(
				"Only LEFT OUTER joins or CROSS joins are supported by NetSuite.",
				"NetSuite では左外部結合のみがサポートされています。");
		messages.put(
				"Joining to a custom record table is not currently supported.",
				"カスタムレコードテーブルへの結合は、現在サポートされていません。");
		messages.put(
				"Unable to find a way to join the {0} table to the {1} table.",
				"{0} テーブルを {1} テーブルに結合する方法が見つかりません。");
		messages.put(
				"Unable to obtain a valid session from NetSuite.",
				"NetSuite から有効なセッションを取得できません。");
		messages.put(
				"The connection has timed out attempting to find a valid connection to NetSuite.",
				"NetSuite への有効な接続を検出する試みがタイムアウトになりました。");
	}

	/**
	 * Returns the given message whenever no translation applies: any other locale, a template
	 * missing from the table, or an empty stored value. For example, with
	 * LocaleConstants.JAPANESE, "Unsupported request: {0}." yields "サポートされていない要求: {0}。", while any
	 * other locale returns the English unchanged.
	 */
	@Override
	public String translate(String locale, String message) {

		String localMessage = message;
		// A null locale throws NullPointerException here. Under the Japanese locale a null message
		// also throws, because Hashtable.get rejects null keys.
		if (locale.equals(LocaleConstants.JAPANESE)) {

			// Returns null for an unknown template, and the emptiness check below lets that fall
			// back to the English text.
			String translatedMessage = messages.get(message);
			if (!StringUtil.isNullOrEmpty(translatedMessage)) { // デフォルトのエラーメッセージを上書き
				localMessage = translatedMessage;
			}
		}
		return localMessage;
	}

	/**
	 * Returns the builder before build(), so callers can still adjust it. The template and params
	 * travel together to setMessage, and the code and category are set after it in a single chain.
	 */
	public static ErrorBuilder.MessageBuilder buildMessage(final String message,
			final int errorCode, final ErrorCategory errorCategory, final Object... params) {
		return new ErrorBuilder.MessageBuilder()
				.setMessage(instance, message, params)
				.setCode(errorCode)
				.setCategory(errorCategory);
	}

	/**
	 * Amounts to buildMessage plus build(), with the error passed to ConnectorException.create.
	 * Note that errorCode comes before message here, the reverse of buildMessage's order.
	 */
	public static OperationException createMessageException(
			final int errorCode, final String message, final ErrorCategory errorCategory, final Object... params) {
		return ConnectorException.create(
				buildMessage(message, errorCode, errorCategory, params).build());
	}

	/**
	 * An error of the category without a code, such as the SQL engine's "The function '{0}' is not
	 * supported."; returned, not thrown.
	 */
	public static OperationException create(final ErrorCategory errorCategory, final String message,
			final Object... params) {
		// Delegates with errorCode 0, so the result is still made by ConnectorException.create
		// like a coded error.
		return createMessageException(0, message, errorCategory, params);
	}

	/**
	 * An error raised by a named function or script function ("Function", "left", ...): the name
	 * becomes the exception's code. Returned, not thrown.
	 */
	public static OperationException create(final String name, final String message,
			final Object... params) {
		// The builder gets code 0 and a null category, but only getMessage() of the built error
		// survives. The name and that text are all the returned exception carries.
		return new OperationException(name, buildMessage(message, 0, null, params).build().getMessage());
	}
}
