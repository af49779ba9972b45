/*
 * Holds the list of supported banks, where each BankItem has a code, an icon URL and a name. Only
 * BankItem implements Serializable, so single items can be serialized but a SupportBanks instance
 * cannot.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;
import java.util.List;

public class SupportBanks {

	public List<BankItem> items;

	public List<BankItem> getItems() {
		return items;
	}

	public void setItems(List<BankItem> items) {
		this.items = items;
	}

	public static class BankItem implements Serializable {

		public String bankCode;
		public String bankIconUrl;
		public String bankName;

		public String getBankCode() {
			return bankCode;
		}

		public String getBankIconUrl() {
			return bankIconUrl;
		}

		public String getBankName() {
			return bankName;
		}

		public void setBankCode(String bankCode) {
			this.bankCode = bankCode;
		}

		public void setBankIconUrl(String bankIconUrl) {
			this.bankIconUrl = bankIconUrl;
		}

		public void setBankName(String bankName) {
			this.bankName = bankName;
		}
	}
}
